/*
 * Serializable pending fuel request with pump, fuel, vehicle, ledger and time fields, all public
 * strings, so flags like IsFullTank are text too.
 */
package in.calnotia.fuelsystem.model;

import java.io.Serializable;

public class PendingFuelRequestModel implements Serializable {
    public String ID,RequestBy,PumpID,PumpName,FuelType,FuelUnit,RequiredRemarks,RequiredDate,RequestTime,FilledTime,IsFullTank,RequiredFuel,RequiredCash,RegNumber,MobileNo,Remarks,ACompany,FMNo,FMID,BVehicleID,BVehicleNo,IsImageRequired,IsMarketVehicle,PayableLedger,PayableLedgerName,Date,RejectedTime;
}
