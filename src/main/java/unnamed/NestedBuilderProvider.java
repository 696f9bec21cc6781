/*
 * Each get call returns a new AppModule.NestedBuilder bound to the stored appModule, passing null
 * to its constructor.
 */
package unnamed;

public class NestedBuilderProvider implements InstanceProvider<Object>
{
    public final AppModule appModule;
    
    @Override
    public Object get() {
        return appModule.new NestedBuilder(null);
    }
    
    public NestedBuilderProvider(final AppModule appModule) {
        this.appModule = appModule;
    }
}
