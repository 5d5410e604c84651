/*
 * An abstract Labeled base whose name starts as null; toString joins that name with the runtime
 * class name, giving for example "null(app.x.Foo)" while it is unset.
 */
package app.base;

public abstract class NamedItem extends LegacyBase implements Labeled {
    private String name = null;


    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.getName() + "("+this.getClass().getName()+")";
    }
}
