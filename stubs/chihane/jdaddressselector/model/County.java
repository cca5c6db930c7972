// Stand-in for JDAddressSelector's model.County: an id and a name.
package chihane.jdaddressselector.model;

public class County {
    public int id;
    public String name;
}
