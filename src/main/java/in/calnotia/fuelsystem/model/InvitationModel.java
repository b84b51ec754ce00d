/*
 * Holds one invitation's id, name, company, mobile number and email as strings.
 */
package in.calnotia.fuelsystem.model;

public class InvitationModel {
    public String ID,Name,CompanyName,MobileNo,EmailID;
}
