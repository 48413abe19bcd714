/*
 * Declares what the sign-up screen asks of its presenter: page data, per-step validation and
 * submission, login, a team-member check, token registration and request cancelling.
 * validateComapny also takes the user id, email and first name gathered in earlier steps.
 */
package com.obrenor.ui.signup;

import com.app.general.base.usecase.BaseUseCase;

public interface SignUpPresenter extends BaseUseCase {
    void setViewPagerData();

    void cancelApiCall();

    void validateEmail(String e_mail);

    void validateName(String firstName, String userID);

    void validateComapny(String companyName, String phoneNumber, String password, String userID,String emailID,String firstName);

    void checkTeamMember();

    void login(String userEmail, String userPassword,String deviceToken);

    void emailSign(String emailID);

    void nameSign(String firstName,String userID);

    void companySign(String companyName, String mobileNo, String password, String userID, String emailID, String firstName);

    void registerGCMToken(String tokenId);
}
