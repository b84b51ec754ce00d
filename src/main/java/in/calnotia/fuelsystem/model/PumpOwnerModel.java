package in.calnotia.fuelsystem.model;

public class PumpOwnerModel {
    /**
     * All fields are null by default. ID and OwnerID are held as separate values.
     */
    public String ID,OwnerID,MobileNo,FullName,CompanyName,City;
}
