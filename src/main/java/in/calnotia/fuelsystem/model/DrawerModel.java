/*
 * Drawer row with a name and an int image that stays zero until set.
 */
package in.calnotia.fuelsystem.model;

public class DrawerModel {

    public String name;
    public int image = 0;

}
