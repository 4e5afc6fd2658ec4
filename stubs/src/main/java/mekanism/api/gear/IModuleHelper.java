// Stand-in for Mekanism's module helper; installed modules are enabled.
package mekanism.api.gear;

import net.minecraft.world.item.ItemStack;

public interface IModuleHelper {
    IModuleHelper INSTANCE = new IModuleHelper() {
    };

    @SuppressWarnings("unchecked")
    default <T> IModule<T> getIfEnabled(ItemStack stack, Class<T> type) {
        return (IModule<T>) stack.modules.get(type);
    }
}
