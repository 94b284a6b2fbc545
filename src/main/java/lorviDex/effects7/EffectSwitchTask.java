package lorviDex.effects7;

import lorviDex.runtime.MainThreadTask;

/**
 * Main-thread task that puts a newly built section into the switcher's child list.
 */
final class EffectSwitchTask extends MainThreadTask {
    final MainEffectPanel.EffectSwitcher switcher;
    final MainEffectPanel.SectionPanel section;

    EffectSwitchTask(MainEffectPanel.EffectSwitcher switcher, MainEffectPanel.SectionPanel section) {
        this.switcher = switcher;
        this.section = section;
    }

    @Override
    public void doWork() {
        // the last child is the slot of the currently shown section
        switcher.children.set(switcher.children.size() - 1, section);
    }
}
