/*
 * One serializable row type carrying pump, owner, transporter and branch fields together, and
 * StatusModel's four lists all hold it. The full constructor copies every argument into the field
 * of the same name, while the no-argument constructor leaves every string null and is_selected
 * false for field-by-field filling.
 */
package in.calnotia.fuelsystem.model;

import java.io.Serializable;

public class NewInvoiceTranspoterPumpModel implements Serializable {
    public String Name,ID,OwnerID,RegNumber,Pump,Address,Latitude,Longitude,Unit,City,CompanyName,FullName,MobileNo,PumpName,Type,IsMarketVehicle,ACompany,FMNo,BranchID,LedgerName;
    public boolean is_selected;

    /**
     * Argument order differs from field order: is_selected comes after mobileNo and before
     * pumpName, so check positions when adding a field or calling it.
     */
    public NewInvoiceTranspoterPumpModel(String name, String id, String ownerID, String regNumber, String pump, String address, String latitude, String longitude, String unit, String city, String companyName, String fullName, String mobileNo, boolean is_selected, String pumpName, String type, String isMarketVehicle, String ACompany, String FMNo, String branchID, String ledgerName) {
        Name = name;
        ID = id;
        OwnerID = ownerID;
        RegNumber = regNumber;
        Pump = pump;
        Address = address;
        Latitude = latitude;
        Longitude = longitude;
        Unit = unit;
        City = city;
        CompanyName = companyName;
        FullName = fullName;
        MobileNo = mobileNo;
        this.is_selected = is_selected;
        PumpName=pumpName;
        Type=type;
        IsMarketVehicle=isMarketVehicle;
        this.ACompany=ACompany;
        this.FMNo=FMNo;
        BranchID=branchID;
        LedgerName=ledgerName;
    }

    public NewInvoiceTranspoterPumpModel() {

    }
}
