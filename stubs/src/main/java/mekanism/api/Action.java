// Stand-in for Mekanism's action type.
package mekanism.api;

public enum Action {
    EXECUTE
}
