/*
 * Same fifteen strings as InvoiceCompletedRequestModel, without its check flag or empty default.
 */
package in.calnotia.fuelsystem.model;

public class InvoiceDetailsModel
{
    public String ID,PumpName,RequestBy,FuelType,FuelUnit,RegNumber,RequiredDate,IsFullTank,RequiredFuel,FilledFuel,RequiredCash,GivenCash,TotalAmount,FuelPrice,FilledDate;
}
