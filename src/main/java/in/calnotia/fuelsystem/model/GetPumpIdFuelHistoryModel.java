package in.calnotia.fuelsystem.model;

/**
 * One row of the "Pump" array of Data/GetPumps, read with Gson. isSelected marks the pump chosen
 * in the pump chooser sheet; it is not part of the reply.
 */
public class GetPumpIdFuelHistoryModel {
    public String ID, Pump, Address, Latitude, Longitude, Type;
    public boolean isSelected;

    public String getID() {
        return ID;
    }

    public String getPump() {
        return Pump;
    }
}
