// Stand-in for Mekanism's suit jetpack unit.
package mekanism.common.content.gear.mekasuit;

public record ModuleJetpackUnit(float thrustMultiplier) {
    public float getThrustMultiplier() {
        return thrustMultiplier;
    }
}
