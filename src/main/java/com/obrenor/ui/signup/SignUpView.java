/*
 * Declares the callbacks a signup screen implements, on top of BaseView, so other code can hand it
 * pager pages, ready-made field error strings, duplicate-value notices and navigation requests.
 * The parameter types imply a step order: an email-step result opens the name page, and a
 * name-step result opens the company page.
 */
package com.obrenor.ui.signup;

import com.app.general.base.view.BaseView;
import com.obrenor.model.SignUpModel;
import com.obrenor.model.signup_email_model.SignupEmailDataModel;
import com.obrenor.model.signup_name_model.SignupNameDataModel;

import java.util.List;

public interface SignUpView extends BaseView {
    /**
     * Takes all signup pages as one list, so they are supplied together rather than one at a time.
     */
    void setViewPagerAdapter(List<SignUpModel> models);

    void setEmptyEmailError(String emptyEmailError);

    void setCorrectEmailError(String correctEmailError);

    void navigateToNameFragment(SignupEmailDataModel response);

    void emailAlreadyExist(String email);

    void setNameError(String nameError);

    void setNameMinLengthError(String nameMinLengthError);

    void setNameMaxLengthError(String nameMaxLengthError);

    void navigateToComapnyFragment(SignupNameDataModel response);

    void nameAlreadyExist(String name);

    void setCompanyError(String companyError);

    void setCompanyMinLengthError(String companyMinLength);

    void setComapnyMaxLengthError(String companyMaxLength);

    void setNumberError(String numberError);

    void setNumberLengthError(String numberLengthError);

    void setEmptyPasswordError(String passwordError);

    void setPasswordMinLengthError(String passwordLengthError);

    void setPasswordMaxLengthError(String passwordMaxLengthError);

    void CompannyAlreadyExist(String companyExist);

    void navigateToHome();

    /**
     * Overloads the no-argument navigateToHome with a boolean flag; each implementation decides
     * what the flag changes.
     */
    void navigateToHome(boolean isMemberAdded);

    void registerSuccessDevice();
}
