// Stand-in for Mekanism's chemical stack.
package mekanism.api.chemical;

public record ChemicalStack(long amount) {
}
