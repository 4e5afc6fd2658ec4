// Stand-in for Mekanism's installed module.
package mekanism.api.gear;

public interface IModule<T> {
    T getCustomInstance();
}
