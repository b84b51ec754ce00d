/*
 * Holds one fuel request as public strings; left unset, FuelUnit reads "1", FuelPrice "0", IsPaid
 * "FALSE" and AllowEdit is empty.
 */
package in.calnotia.fuelsystem.model;

public class CompletedFuelRequestModel {
    public String ID,RequestBy,PumpName,FuelType,FuelUnit="1",RequiredRemarks,Date,RequestTime,FilledDate,FilledTime,RequiredDate,IsFullTank,RequiredFuel,FilledFuel,RequiredCash,GivenCash,
            TotalAmount,FuelPrice="0",IsPaid="FALSE",ImageURL,FuelDate,RegNumber,AllowEdit="";
   }
