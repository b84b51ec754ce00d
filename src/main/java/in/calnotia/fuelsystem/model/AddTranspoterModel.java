/*
 * Plain holder of one transporter's id, mobile number, names and city.
 */
package in.calnotia.fuelsystem.model;

public class AddTranspoterModel {
    public String TransporterID,MobileNo,FullName,CompanyName,City;
}
