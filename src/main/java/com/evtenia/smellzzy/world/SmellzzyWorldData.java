/*
 * Keeps one world-wide record of counters, day markers and one-shot flags for the mod's infection,
 * cure and spawn events, saved with the level's data under a single name. get fetches the shared
 * instance from the level's data storage, building it with load from a stored tag or with the
 * no-arg constructor when none exists. The save override writes every field back under the same
 * keys load reads. Every setter marks the data dirty so the change is written on the next save.
 * The setters keep both cure progress values at zero or above and the infection phase at one or
 * above, and load applies the same floor to the phase.
 */
package com.evtenia.smellzzy.world;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class SmellzzyWorldData extends SavedData {
    /**
     * Storage key for this data; changing it would make existing worlds start from fresh defaults.
     */
    private static final String NAME = "smellzzy_world";

    private int cureProgress;
    private int pumpkinBakerCureProgress;
    private int parasitePhaseKills;
    private int lastCurePhase;
    private long worldTicks;
    private long lastGlobalScreamTick;
    /**
     * -1 means no day recorded yet. The four day fields start at -1, and load restores -1 when
     * their key is absent, so day 0 stays distinct from never.
     */
    private long lastNightDwellerSpawnDay = -1L;
    private long lastPumpkinBakerSpawnDay = -1L;
    private long pendingSecondDwellerTick;
    private long secondNightDwellerSpawnDay = -1L;
    private long lastDailyStalkerDay = -1L;
    private boolean smellzzyCured;
    private boolean pumpkinBakerCured;
    /**
     * Starts at 1 and is never set lower, by load or by the setter.
     */
    private int infectionPhase = 1;
    private boolean colonyStarted;
    private boolean faceEventDone;
    private boolean smellzzyGiftGiven;
    private boolean labGenerated;
    private boolean qualityOfLifePlayed;

    public static SmellzzyWorldData get(ServerLevel level) {
        // The storage creates the instance once and returns the cached one afterwards, so all
        // callers for a level share one state.
        return level.m_8895_().m_164861_(SmellzzyWorldData::load, SmellzzyWorldData::new, NAME);
    }

    public static SmellzzyWorldData load(CompoundTag tag) {
        SmellzzyWorldData data = new SmellzzyWorldData();
        data.cureProgress = tag.m_128451_("CureProgress");
        data.pumpkinBakerCureProgress = tag.m_128451_("PumpkinBakerCureProgress");
        data.parasitePhaseKills = tag.m_128451_("ParasitePhaseKills");
        data.lastCurePhase = tag.m_128451_("LastCurePhase");
        data.worldTicks = tag.m_128454_("WorldTicks");
        data.lastGlobalScreamTick = tag.m_128454_("LastGlobalScreamTick");
        // The contains check is needed because reading a missing long gives 0, which would look
        // like a spawn on day 0 instead of none.
        data.lastNightDwellerSpawnDay = tag.m_128441_("LastNightDwellerSpawnDay") ? tag.m_128454_("LastNightDwellerSpawnDay") : -1L;
        data.lastPumpkinBakerSpawnDay = tag.m_128441_("LastPumpkinBakerSpawnDay") ? tag.m_128454_("LastPumpkinBakerSpawnDay") : -1L;
        // Unlike the day fields, this has no contains check and defaults to 0 when absent.
        data.pendingSecondDwellerTick = tag.m_128454_("PendingSecondDwellerTick");
        data.secondNightDwellerSpawnDay = tag.m_128441_("SecondNightDwellerSpawnDay") ? tag.m_128454_("SecondNightDwellerSpawnDay") : -1L;
        data.lastDailyStalkerDay = tag.m_128441_("LastDailyStalkerDay") ? tag.m_128454_("LastDailyStalkerDay") : -1L;
        data.smellzzyCured = tag.m_128471_("SmellzzyCured");
        data.pumpkinBakerCured = tag.m_128471_("PumpkinBakerCured");
        // An absent or zero phase reads as 0, and the floor lifts it to 1 to match the field
        // default.
        data.infectionPhase = Math.max(1, tag.m_128451_("InfectionPhase"));
        data.colonyStarted = tag.m_128471_("ColonyStarted");
        data.faceEventDone = tag.m_128471_("FaceEventDone");
        data.smellzzyGiftGiven = tag.m_128471_("SmellzzyGiftGiven");
        data.labGenerated = tag.m_128471_("LabGenerated");
        data.qualityOfLifePlayed = tag.m_128471_("QualityOfLifePlayed");
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128405_("CureProgress", cureProgress);
        tag.m_128405_("PumpkinBakerCureProgress", pumpkinBakerCureProgress);
        tag.m_128405_("ParasitePhaseKills", parasitePhaseKills);
        tag.m_128405_("LastCurePhase", lastCurePhase);
        tag.m_128356_("WorldTicks", worldTicks);
        tag.m_128356_("LastGlobalScreamTick", lastGlobalScreamTick);
        tag.m_128356_("LastNightDwellerSpawnDay", lastNightDwellerSpawnDay);
        tag.m_128356_("LastPumpkinBakerSpawnDay", lastPumpkinBakerSpawnDay);
        tag.m_128356_("PendingSecondDwellerTick", pendingSecondDwellerTick);
        tag.m_128356_("SecondNightDwellerSpawnDay", secondNightDwellerSpawnDay);
        tag.m_128356_("LastDailyStalkerDay", lastDailyStalkerDay);
        tag.m_128379_("SmellzzyCured", smellzzyCured);
        tag.m_128379_("PumpkinBakerCured", pumpkinBakerCured);
        tag.m_128405_("InfectionPhase", infectionPhase);
        tag.m_128379_("ColonyStarted", colonyStarted);
        tag.m_128379_("FaceEventDone", faceEventDone);
        tag.m_128379_("SmellzzyGiftGiven", smellzzyGiftGiven);
        tag.m_128379_("LabGenerated", labGenerated);
        tag.m_128379_("QualityOfLifePlayed", qualityOfLifePlayed);
        return tag;
    }

    public int cureProgress() {
        return cureProgress;
    }

    public void setCureProgress(int value) {
        // Negative input is stored as 0, for example setCureProgress(-5) stores 0.
        this.cureProgress = Math.max(0, value);
        m_77762_();
    }

    public int pumpkinBakerCureProgress() {
        return pumpkinBakerCureProgress;
    }

    public void setPumpkinBakerCureProgress(int value) {
        this.pumpkinBakerCureProgress = Math.max(0, value);
        m_77762_();
    }

    public int parasitePhaseKills() {
        return parasitePhaseKills;
    }

    /**
     * Counts one kill and reports whether this one completes a batch of 13. Example: with the
     * counter at 12 the call makes it 13, resets it to 0 and returns true; the next twelve calls
     * return false.
     */
    public boolean addParasiteKillAndShouldPhaseUp() {
        this.parasitePhaseKills++;
        if (parasitePhaseKills >= 13) {
            this.parasitePhaseKills = 0;
            // Both branches mark dirty because the counter changes either way.
            m_77762_();
            return true;
        }
        m_77762_();
        return false;
    }

    public int lastCurePhase() {
        return lastCurePhase;
    }

    public void setLastCurePhase(int lastCurePhase) {
        // Stored as given, with no floor, unlike the progress and phase setters.
        this.lastCurePhase = lastCurePhase;
        m_77762_();
    }

    public long worldTicks() {
        return worldTicks;
    }

    public void addWorldTick() {
        // Advances by exactly one per call and marks dirty each time, so the value is the number
        // of calls made.
        this.worldTicks++;
        m_77762_();
    }

    public long lastGlobalScreamTick() {
        return lastGlobalScreamTick;
    }

    public void setLastGlobalScreamTick(long lastGlobalScreamTick) {
        this.lastGlobalScreamTick = lastGlobalScreamTick;
        m_77762_();
    }

    public long lastNightDwellerSpawnDay() {
        return lastNightDwellerSpawnDay;
    }

    public void setLastNightDwellerSpawnDay(long lastNightDwellerSpawnDay) {
        this.lastNightDwellerSpawnDay = lastNightDwellerSpawnDay;
        m_77762_();
    }

    public long lastPumpkinBakerSpawnDay() {
        return lastPumpkinBakerSpawnDay;
    }

    public void setLastPumpkinBakerSpawnDay(long lastPumpkinBakerSpawnDay) {
        this.lastPumpkinBakerSpawnDay = lastPumpkinBakerSpawnDay;
        m_77762_();
    }

    public long pendingSecondDwellerTick() {
        return pendingSecondDwellerTick;
    }

    public void setPendingSecondDwellerTick(long pendingSecondDwellerTick) {
        this.pendingSecondDwellerTick = pendingSecondDwellerTick;
        m_77762_();
    }

    public long secondNightDwellerSpawnDay() {
        return secondNightDwellerSpawnDay;
    }

    public void setSecondNightDwellerSpawnDay(long secondNightDwellerSpawnDay) {
        this.secondNightDwellerSpawnDay = secondNightDwellerSpawnDay;
        m_77762_();
    }

    public long lastDailyStalkerDay() {
        return lastDailyStalkerDay;
    }

    public void setLastDailyStalkerDay(long lastDailyStalkerDay) {
        this.lastDailyStalkerDay = lastDailyStalkerDay;
        m_77762_();
    }

    public boolean smellzzyCured() {
        return smellzzyCured;
    }

    public void setSmellzzyCured(boolean smellzzyCured) {
        // Flag setters accept either value and mark dirty even when the value is unchanged.
        this.smellzzyCured = smellzzyCured;
        m_77762_();
    }

    public boolean pumpkinBakerCured() {
        return pumpkinBakerCured;
    }

    public void setPumpkinBakerCured(boolean pumpkinBakerCured) {
        this.pumpkinBakerCured = pumpkinBakerCured;
        m_77762_();
    }

    public int infectionPhase() {
        return infectionPhase;
    }

    public void setInfectionPhase(int value) {
        // Zero or negative input is stored as 1.
        this.infectionPhase = Math.max(1, value);
        m_77762_();
    }

    public boolean colonyStarted() {
        return colonyStarted;
    }

    public void setColonyStarted(boolean colonyStarted) {
        this.colonyStarted = colonyStarted;
        m_77762_();
    }

    public boolean faceEventDone() {
        return faceEventDone;
    }

    public void setFaceEventDone(boolean faceEventDone) {
        this.faceEventDone = faceEventDone;
        m_77762_();
    }

    public boolean smellzzyGiftGiven() {
        return smellzzyGiftGiven;
    }

    public void setSmellzzyGiftGiven(boolean smellzzyGiftGiven) {
        this.smellzzyGiftGiven = smellzzyGiftGiven;
        m_77762_();
    }

    public boolean labGenerated() {
        return labGenerated;
    }

    public void setLabGenerated(boolean labGenerated) {
        // Nothing here stops the flag from being cleared again once set.
        this.labGenerated = labGenerated;
        m_77762_();
    }

    public boolean qualityOfLifePlayed() {
        return qualityOfLifePlayed;
    }

    public void setQualityOfLifePlayed(boolean qualityOfLifePlayed) {
        this.qualityOfLifePlayed = qualityOfLifePlayed;
        m_77762_();
    }
}
