// Stand-in for Mekanism's chemical handler.
package mekanism.api.chemical;

import mekanism.api.Action;

public interface IChemicalHandler {
    void extractChemical(long amount, Action action);
}
