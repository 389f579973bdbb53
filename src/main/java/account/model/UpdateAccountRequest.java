/*
 * Collects profile changes (names, birth date, gender, languages and profile name) along with uId,
 * as a plain mutable object with no Parcel support.
 */
package account.model;

import java.util.List;

public class UpdateAccountRequest {

    public String uId;
    public String firstname;

    public String lastname;

    public String birthdate;

    public String gender;

    public String fullName;

    /**
     * Stored by reference exactly as given to setLanguagesList, so later changes to the caller's
     * list show through here.
     */
    public List<String> languages;

    public String profilename;

    public String getBirthdate() {
        return birthdate;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getGender() {
        return gender;
    }

    public String getLastname() {
        return lastname;
    }

    public String getProfileName() {
        return profilename;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    /**
     * The setter names differ in case from the fields they assign: setFirstName writes firstname,
     * setLastName writes lastname, and setProfileName writes profilename.
     */
    public void setFirstName(String firstname) {
        this.firstname = firstname;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLanguagesList(List<String> languages) {
        this.languages = languages;
    }

    public void setLastName(String lastname) {
        this.lastname = lastname;
    }

    public void setProfileName(String profilename) {
        this.profilename = profilename;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }
}
