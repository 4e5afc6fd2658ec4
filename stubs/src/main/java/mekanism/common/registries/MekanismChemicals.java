// Stand-in for Mekanism's chemical registry.
package mekanism.common.registries;

import mekanism.api.chemical.ChemicalStack;

public enum MekanismChemicals {
    HYDROGEN;

    public ChemicalStack asStack(long amount) {
        return new ChemicalStack(amount);
    }
}
