// Stand-in for JDAddressSelector's model.Province: an id and a name.
package chihane.jdaddressselector.model;

public class Province {
    public int id;
    public String name;
}
