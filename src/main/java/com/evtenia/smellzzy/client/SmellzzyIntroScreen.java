/*
 * Timed splash sequence. After a black lead-in, three full-screen images each show for a fixed
 * span with a fade in and out, while a sound starts early on. m_86600_ advances a tick counter and
 * triggers both the sound and the finish. m_88315_ derives the current image and its opacity from
 * that counter alone. Key code 256 or any mouse click ends the sequence early, and finishing
 * always opens a new TitleScreen.
 */
package com.evtenia.smellzzy.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.evtenia.smellzzy.registry.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class SmellzzyIntroScreen extends Screen {
    private static final int BLACK_TICKS = 100;
    /**
     * The sound starts at tick 20, which is 80 ticks before the first slide appears.
     */
    private static final int SOUND_START_TICKS = 20;
    private static final int SLIDE_TICKS = 80;
    private static final int FADE_TICKS = 19;
    /**
     * 100 + 3 × 80 = 340, so ticks 340 to 367 show only black before the intro finishes.
     */
    private static final int TOTAL_TICKS = 368;
    private static final int SLIDE_WIDTH = 1920;
    private static final int SLIDE_HEIGHT = 1080;

    /**
     * BLACK_TICKS plus the entry count times SLIDE_TICKS must fit within TOTAL_TICKS, or the last
     * slides are cut off.
     */
    private static final ResourceLocation[] SLIDES = {
            new ResourceLocation("smellzzy", "textures/gui/intro/01_pkflstudios_initial1.png"),
            new ResourceLocation("smellzzy", "textures/gui/intro/02_warning_initial2.png"),
            new ResourceLocation("smellzzy", "textures/gui/intro/03_useheadphones_initial3.png")
    };

    private int ticks;
    private boolean playedSound;

    public SmellzzyIntroScreen() {
        super(Component.m_237119_());
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        this.ticks++;

        // playedSound makes the sound play once per screen instance, even though the tick test
        // stays true afterwards.
        if (!this.playedSound && this.ticks >= SOUND_START_TICKS) {
            this.playedSound = true;
            Minecraft.m_91087_().m_91106_().m_120367_(
                    SimpleSoundInstance.m_119752_(ModSounds.STARTING_MINECRAFT_MOD.get(), 1.0F)
            );
        }

        if (this.ticks >= TOTAL_TICKS) {
            finishIntro();
        }
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Any other key falls through to the base Screen handling.
        if (keyCode == 256) {
            finishIntro();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Any mouse button ends the intro, wherever the click lands.
        finishIntro();
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The black fill is drawn every frame, so during the lead-in and after the last slide
        // nothing else shows.
        guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF000000);

        // Example: at tick 230, progress is 130, giving slide index 1 and slide tick 50, which
        // yields full opacity.
        int slideProgress = this.ticks - BLACK_TICKS;
        if (slideProgress < 0) {
            return;
        }

        int slideIndex = slideProgress / SLIDE_TICKS;
        // Once progress reaches 240, the index reaches 3 and only the black fill is drawn.
        if (slideIndex < 0 || slideIndex >= SLIDES.length) {
            return;
        }

        int slideTick = slideProgress % SLIDE_TICKS;
        float alpha = slideAlpha(slideTick);
        // The alpha is applied through the shader colour and reset to opaque afterwards, so later
        // rendering is not left faded.
        RenderSystem.enableBlend();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
        // The full 1920×1080 image is stretched to the window size, without keeping its aspect
        // ratio.
        guiGraphics.m_280411_(SLIDES[slideIndex], 0, 0, this.f_96543_, this.f_96544_, 0.0F, 0.0F, SLIDE_WIDTH, SLIDE_HEIGHT, SLIDE_WIDTH, SLIDE_HEIGHT);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.disableBlend();
    }

    /**
     * Ramps up over ticks 0 to 18, for example 9/19 ≈ 0.47 at tick 9. It holds 1 from tick 19 to
     * 61, then ramps down from 18/19 at tick 62 to 1/19 at tick 79.
     */
    private float slideAlpha(int slideTick) {
        if (slideTick < FADE_TICKS) {
            return Mth.m_14036_(slideTick / (float) FADE_TICKS, 0.0F, 1.0F);
        }
        if (slideTick > SLIDE_TICKS - FADE_TICKS) {
            return Mth.m_14036_((SLIDE_TICKS - slideTick) / (float) FADE_TICKS, 0.0F, 1.0F);
        }
        return 1.0F;
    }

    private void finishIntro() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft != null) {
            minecraft.m_91152_(new TitleScreen());
        }
    }
}
