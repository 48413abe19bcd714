/*
 * Screen callbacks for a successful profile response and a successful image upload.
 */
package com.obrenor.ui.edit_profile;

import com.app.general.base.view.BaseView;

public interface EditProfileView extends BaseView {
    void onSuccessResponse();

    void onSuccessImageUpload();
}
