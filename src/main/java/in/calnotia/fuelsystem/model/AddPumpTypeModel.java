package in.calnotia.fuelsystem.model;

public class AddPumpTypeModel {
    /**
     * is_selected starts false; the String fields start null until assigned.
     */
    public String ID,PumpName;
    public boolean is_selected;
}
