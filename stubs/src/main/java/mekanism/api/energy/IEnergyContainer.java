// Stand-in for Mekanism's energy container.
package mekanism.api.energy;

import mekanism.api.*;

public interface IEnergyContainer {
    long getEnergy();

    long extract(long amount, Action action, AutomationType automationType);
}
