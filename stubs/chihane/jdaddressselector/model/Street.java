// Stand-in for JDAddressSelector's model.Street: an id and a name.
package chihane.jdaddressselector.model;

public class Street {
    public int id;
    public String name;
}
