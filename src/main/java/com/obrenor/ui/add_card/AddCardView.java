/*
 * View callbacks for adding a card: show an error message, or signal success.
 */
package com.obrenor.ui.add_card;

import com.app.general.base.view.BaseView;

public interface AddCardView extends BaseView {

    public void setError(String error);

    public void addCardSuccess();


}
