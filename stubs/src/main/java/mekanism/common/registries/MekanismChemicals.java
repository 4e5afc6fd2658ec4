// Stand-in for Mekanism's chemical registry.
package mekanism.common.registries;

public enum MekanismChemicals {
    HYDROGEN;

    public long asStack(long amount) {
        return amount;
    }
}
