/*
 * One pump's diesel, petrol and fuel prices for a date, kept as strings.
 */
package in.calnotia.fuelsystem.model;

public class DailyFuelRateModel {

    public String ID,PumpName,Date,DieselPrice,PetrolPrice,FuelPrice;
}
