/*
 * Injectable type whose constructor accepts a Context but does not keep it.
 */
package com.app.general.helpers;

import android.content.Context;

import javax.inject.Inject;

public class SpannableHelper {

    @Inject
    public SpannableHelper(Context mContext) {
    }
}
