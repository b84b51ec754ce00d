/*
 * Transporter row of strings whose field names use lowercase snake_case.
 */
package in.calnotia.fuelsystem.model;

public class TranspoterListModel {
    public String ID,transporter_id,mobile_no,name,company_name,city;
}
