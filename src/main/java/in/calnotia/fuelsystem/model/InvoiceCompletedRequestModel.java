/*
 * Filled fuel request data as strings plus an is_checked flag; TotalAmount starts as an empty
 * string, the others null.
 */
package in.calnotia.fuelsystem.model;

public class InvoiceCompletedRequestModel {
    public String ID,PumpName,RequestBy,FuelType,FuelUnit,RegNumber,RequiredDate,IsFullTank,RequiredFuel,FilledFuel,RequiredCash,GivenCash,
            TotalAmount="",FuelPrice,FilledDate;
    public boolean is_checked;
}
