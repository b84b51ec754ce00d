/*
 * Petrol and diesel prices for one pump and date, each with its change.
 */
package in.calnotia.fuelsystem.model;

public class FuelRateHistoryModel {
    public String ID,PumpName,Date,PetrolPrice,PetrolPriceChange,DieselPrice,DieselPriceChange;
}
