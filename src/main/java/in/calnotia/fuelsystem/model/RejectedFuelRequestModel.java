package in.calnotia.fuelsystem.model;

public class RejectedFuelRequestModel {
    /**
     * Plain holder. All fields start null, including RejectReason and RejectedTime.
     */
    public String ID,PumpID,PumpName,RequestBy,MobileNo,Remarks,RejectReason,FuelType,FuelUnit,Date,RequestTime,RejectedTime,RequiredDate,RequiredFuel,FilledTime,IsFullTank,RequiredCash,RegNumber;
}
