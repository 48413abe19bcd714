package com.obrenor.ui.edit_profile;

import com.app.general.base.usecase.BaseUseCase;

public interface EditProfilePresenter extends BaseUseCase {

    /**
     * called on API cancel
     */
    public void cancelApiCall();

    /**
     * called to validate profile fields
     * @param role
     */
    public void validateCredentials(final String firstName, final String lastName, final String role,
                                    final String contactNo, final String timezone, String email);

     /**
     * called on upload profile image
     * @param filePath
     */
    public void uploadProfileImage(final String filePath);

    /**
     * called on upload profile data
     */
    public void uploadProfileData(final String firstName, final String lastName, final String role,
                                  final String contactNo, final String timezone, String email);


}
