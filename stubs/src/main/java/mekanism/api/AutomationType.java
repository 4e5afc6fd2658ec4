// Stand-in for Mekanism's automation type.
package mekanism.api;

public enum AutomationType {
    MANUAL
}
