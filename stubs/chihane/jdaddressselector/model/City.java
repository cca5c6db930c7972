// Stand-in for JDAddressSelector's model.City: an id and a name.
package chihane.jdaddressselector.model;

public class City {
    public int id;
    public String name;
}
