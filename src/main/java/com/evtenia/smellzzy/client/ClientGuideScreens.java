/*
 * Client-side screens for the guide, two paged journals and the cure fabricator. Each static open
 * method installs a new screen instance, so page and selection start at zero every time. Every
 * screen fits a fixed-size texture panel to the window with the same scale math and draws in panel
 * coordinates under a scaled pose. Mouse handling repeats that math to map clicks back into panel
 * units. FabricatorJournalScreen reuses the research journal's paging and swaps only its texture
 * and icons, while the fabricator screen lists CureFabricatorRecipes and sends the chosen recipe's
 * target to the server.
 */
package com.evtenia.smellzzy.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.evtenia.smellzzy.item.CureTarget;
import com.evtenia.smellzzy.network.FabricateCurePacket;
import com.evtenia.smellzzy.network.ModNetwork;
import com.evtenia.smellzzy.registry.ModItems;
import com.evtenia.smellzzy.registry.ModSounds;
import com.evtenia.smellzzy.world.CureFabricatorRecipes;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class ClientGuideScreens {
    private ClientGuideScreens() {
    }

    public static void openCureGuide() {
        // Replaces whatever screen is open; no state carries over from an earlier guide screen.
        Minecraft.m_91087_().m_91152_(new CureGuideScreen());
    }

    public static void openResearchJournal() {
        Minecraft.m_91087_().m_91152_(new ResearchJournalScreen());
    }

    public static void openFabricatorJournal() {
        Minecraft.m_91087_().m_91152_(new FabricatorJournalScreen());
    }

    public static void openCureFabricator(BlockPos pos) {
        Minecraft.m_91087_().m_91152_(new CureFabricatorScreen(pos));
    }

    /**
     * Plays a listener-relative UI sound at pitch 1.0; every open, close, page and click cue in
     * this file goes through here.
     */
    private static void playUi(SoundEvent sound) {
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(sound, 1.0F));
    }

    private static class CureGuideScreen extends Screen {
        private static final ResourceLocation GUIDE = new ResourceLocation("smellzzy", "textures/gui/cure_guide.png");

        protected CureGuideScreen() {
            super(Component.m_237113_("Cure Fabricator Guide"));
        }

        /**
         * The setup hook only plays the open sound, since the panel is drawn directly rather than
         * built from widgets.
         */
        @Override
        protected void m_7856_() {
            playUi(ModSounds.FABRICATOR_OPEN.get());
        }

        @Override
        public void m_7379_() {
            playUi(ModSounds.FABRICATOR_CLOSE.get());
            super.m_7379_();
        }

        /**
         * Returning false keeps the game running behind the guide instead of pausing it.
         */
        @Override
        public boolean m_7043_() {
            return false;
        }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            // The background goes first, so the frame and panel draw over it.
            m_280273_(graphics);
            int panelWidth = 504;
            int panelHeight = 364;
            // Scale fits the panel inside the window less a 12-pixel margin per side and is capped
            // at 1, so the panel is never enlarged. On a 640x480 window both ratios exceed 1, so
            // scale is 1 and the panel sits at x=68, y=58. On a 400x400 window the width ratio
            // 376/504 ≈ 0.746 is the smaller and wins.
            float scale = Math.min(1.0F, Math.min((this.f_96543_ - 24.0F) / panelWidth, (this.f_96544_ - 24.0F) / panelHeight));
            int scaledWidth = (int) (panelWidth * scale);
            int scaledHeight = (int) (panelHeight * scale);
            int x = (this.f_96543_ - scaledWidth) / 2;
            int y = (this.f_96544_ - scaledHeight) / 2;
            // Dividing by scale gives the position that lands back on (x, y) once the pose is
            // scaled, so the texture can be drawn at its native size.
            int drawX = (int) (x / scale);
            int drawY = (int) (y / scale);
            // The dark frame is drawn in screen coordinates before scaling and reaches 8 pixels
            // past the scaled panel on every side.
            graphics.m_280509_(x - 8, y - 8, x + scaledWidth + 8, y + scaledHeight + 8, 0xF0100505);
            graphics.m_280168_().m_85836_();
            // Everything between push and pop is drawn in panel units and shrunk by scale. Popping
            // before super.render leaves the base class drawing unscaled.
            graphics.m_280168_().m_85841_(scale, scale, 1.0F);
            // Resets the shader tint to white so the texture shows its own colours.
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            graphics.m_280163_(GUIDE, drawX, drawY, 0, 0, panelWidth, panelHeight, panelWidth, panelHeight);
            // The ESC hint sits 24 units in from the panel's right edge and 14 up from its bottom,
            // in panel units.
            graphics.m_280056_(this.f_96547_, "ESC", drawX + panelWidth - 24, drawY + panelHeight - 14, 0xFF3A140E, false);
            graphics.m_280168_().m_85849_();
            super.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }

    private static class ResearchJournalScreen extends Screen {
        private static final ResourceLocation PAGES = new ResourceLocation("smellzzy", "textures/gui/research_journal_pages.png");
        private static final int PAGE_WIDTH = 512;
        private static final int PAGE_HEIGHT = 320;
        private static final int PAGE_COUNT = 4;
        /**
         * The current page, 0 to PAGE_COUNT - 1. Only the arrow clicks change it, always wrapping,
         * and the fabricator journal's icon lookup reads it too.
         */
        protected int page;

        protected ResearchJournalScreen() {
            super(Component.m_237113_("Smellzzy Research Journal"));
        }

        @Override
        protected void m_7856_() {
            playUi(ModSounds.BOOK_OPEN.get());
        }

        @Override
        public void m_7379_() {
            playUi(ModSounds.BOOK_CLOSE.get());
            super.m_7379_();
        }

        @Override
        public boolean m_7043_() {
            return false;
        }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            m_280273_(graphics);
            // Same fitting math as the guide, using the 512x320 page size; the mouse handler below
            // repeats it and must stay in step.
            float scale = Math.min(1.0F, Math.min((this.f_96543_ - 24.0F) / PAGE_WIDTH, (this.f_96544_ - 24.0F) / PAGE_HEIGHT));
            int scaledWidth = (int) (PAGE_WIDTH * scale);
            int scaledHeight = (int) (PAGE_HEIGHT * scale);
            int x = (this.f_96543_ - scaledWidth) / 2;
            int y = (this.f_96544_ - scaledHeight) / 2;
            int drawX = (int) (x / scale);
            int drawY = (int) (y / scale);
            graphics.m_280509_(x - 8, y - 8, x + scaledWidth + 8, y + scaledHeight + 8, 0xF0100505);
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_85841_(scale, scale, 1.0F);
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            // All pages sit side by side in one texture strip
            graphics.m_280163_(pageTexture(), drawX, drawY, page * PAGE_WIDTH, 0, PAGE_WIDTH, PAGE_HEIGHT, PAGE_WIDTH * PAGE_COUNT, PAGE_HEIGHT);
            // Icons are drawn after the page so they sit on top of it. For page 2 the blit above
            // reads from u=1024 of the 2048-wide strip.
            renderRecipeIcons(graphics, drawX, drawY);

            // The page counter, for example 3/4 for page index 2, starts 248 units in, near the
            // middle of the 512-wide page.
            graphics.m_280056_(this.f_96547_, (page + 1) + "/" + PAGE_COUNT, drawX + 256 - 8, drawY + PAGE_HEIGHT - 18, 0xFF3A140E, false);
            graphics.m_280168_().m_85849_();
            super.m_88315_(graphics, mouseX, mouseY, partialTick);
        }

        /**
         * Picks five stacks for the current page and draws them at fixed panel offsets; the
         * default branch covers page 3 and any other value. Each array can hold no more entries
         * than there are slot positions, or the loop indexes past slots.
         */
        protected void renderRecipeIcons(GuiGraphics graphics, int x, int y) {
            ItemStack[] stacks;
            switch (page) {
                case 0 -> stacks = new ItemStack[]{
                        new ItemStack(ModItems.EMPTY_SYRINGE.get()),
                        new ItemStack(ModItems.CURE_LIQUID.get()),
                        new ItemStack(ModItems.PARASITE_FLESH.get()),
                        new ItemStack(Items.f_42451_),
                        new ItemStack(ModItems.FILLED_SYRINGE.get())
                };
                case 1 -> stacks = new ItemStack[]{
                        new ItemStack(Items.f_42451_),
                        new ItemStack(ModItems.PARASITE_FLESH.get()),
                        new ItemStack(Items.f_42525_),
                        new ItemStack(Items.f_42590_),
                        new ItemStack(ModItems.CURE_LIQUID.get())
                };
                case 2 -> stacks = new ItemStack[]{
                        new ItemStack(ModItems.FILLED_SYRINGE.get()),
                        new ItemStack(ModItems.PARASITE_FLESH.get()),
                        new ItemStack(Items.f_42485_),
                        new ItemStack(Items.f_42579_),
                        new ItemStack(ModItems.PIG_CURE_SYRINGE.get())
                };
                default -> stacks = new ItemStack[]{
                        new ItemStack(Items.f_41999_),
                        new ItemStack(ModItems.PARASITE_FLESH.get()),
                        new ItemStack(ModItems.CURE_LIQUID.get()),
                        new ItemStack(ModItems.FILLED_SYRINGE.get()),
                        new ItemStack(ModItems.INFESTOR_CURE_SYRINGE.get())
                };
            }
            // Four slots 58 units apart, then a fifth set further right at 318, all on one row 108
            // units down.
            int[][] slots = {{54, 108}, {112, 108}, {170, 108}, {228, 108}, {318, 108}};
            for (int i = 0; i < stacks.length; i++) {
                graphics.m_280480_(stacks[i], x + slots[i][0], y + slots[i][1]);
            }
        }

        /**
         * Hook for the page texture; the fabricator journal overrides it and keeps everything
         * else.
         */
        protected ResourceLocation pageTexture() {
            return PAGES;
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            // Repeats render's layout so the click can be turned into panel units. If the two ever
            // differ, the arrow hit boxes drift away from the drawn arrows.
            float scale = Math.min(1.0F, Math.min((this.f_96543_ - 24.0F) / PAGE_WIDTH, (this.f_96544_ - 24.0F) / PAGE_HEIGHT));
            int scaledWidth = (int) (PAGE_WIDTH * scale);
            int scaledHeight = (int) (PAGE_HEIGHT * scale);
            int x = (this.f_96543_ - scaledWidth) / 2;
            int y = (this.f_96544_ - scaledHeight) / 2;
            // Screen-to-panel conversion: subtract the panel origin, then undo the scale.
            double localX = (mouseX - x) / scale;
            double localY = (mouseY - y) / scale;
            // Previous / next page arrows along the bottom edge
            if (localY >= 266 && localY <= 304) {
                if (localX >= 22 && localX <= 72) {
                    // Adding PAGE_COUNT before subtracting keeps the value non-negative, so page 0
                    // wraps to 3 instead of -1.
                    page = (page + PAGE_COUNT - 1) % PAGE_COUNT;
                    playUi(ModSounds.BOOK_PAGE.get());
                    // Returning true consumes the click so the base screen does not also handle
                    // it.
                    return true;
                }
                if (localX >= 440 && localX <= 490) {
                    // Page 3 wraps back to 0.
                    page = (page + 1) % PAGE_COUNT;
                    playUi(ModSounds.BOOK_PAGE.get());
                    return true;
                }
            }
            // Clicks outside both arrows fall through to the base screen.
            return super.m_6375_(mouseX, mouseY, button);
        }
    }

    /**
     * Inherits the research journal's paging, sounds, title and layout through the parent
     * constructor; only the texture strip and the icon table differ.
     */
    private static class FabricatorJournalScreen extends ResearchJournalScreen {
        private static final ResourceLocation FABRICATOR_PAGES = new ResourceLocation("smellzzy", "textures/gui/fabricator_journal_pages.png");

        protected FabricatorJournalScreen() {
        }

        @Override
        protected ResourceLocation pageTexture() {
            return FABRICATOR_PAGES;
        }

        @Override
        protected void renderRecipeIcons(GuiGraphics graphics, int x, int y) {
            ItemStack[][] pages = {
                    {new ItemStack(Items.f_42416_), new ItemStack(Items.f_42451_), new ItemStack(Items.f_42544_), new ItemStack(Items.f_42223_), new ItemStack(ModItems.CURE_LIQUID.get())},
                    {new ItemStack(ModItems.EMPTY_SYRINGE.get()), new ItemStack(ModItems.PARASITE_FLESH.get()), new ItemStack(ModItems.FILLED_SYRINGE.get()), new ItemStack(ModItems.INFESTOR_CURE_SYRINGE.get()), new ItemStack(ModItems.CURE_LIQUID.get())},
                    {new ItemStack(ModItems.TAZER.get()), new ItemStack(ModItems.TAZER_CHARGE.get()), new ItemStack(Items.f_42415_), new ItemStack(Items.f_151000_), new ItemStack(Items.f_42153_)},
                    {new ItemStack(ModItems.PARASITE_FLESH.get()), new ItemStack(ModItems.RESEARCH_JOURNAL.get()), new ItemStack(ModItems.FABRICATOR_JOURNAL.get()), new ItemStack(ModItems.TAZER.get()), new ItemStack(ModItems.FILLED_SYRINGE.get())}
            };
            int[][] slots = {{54, 108}, {112, 108}, {170, 108}, {228, 108}, {318, 108}};
            // Clamps the page into the table's four rows, so an out-of-range value shows the first
            // or last row instead of throwing.
            ItemStack[] stacks = pages[Math.max(0, Math.min(page, pages.length - 1))];
            for (int i = 0; i < stacks.length; i++) {
                graphics.m_280480_(stacks[i], x + slots[i][0], y + slots[i][1]);
            }
        }
    }

    private static class CureFabricatorScreen extends Screen {
        private static final ResourceLocation GUI = new ResourceLocation("smellzzy", "textures/gui/cure_fabricator_gui.png");
        private static final int PANEL_WIDTH = 512;
        private static final int PANEL_HEIGHT = 320;
        /**
         * The block position sent with every fabricate request.
         */
        private final BlockPos pos;
        /**
         * Index into CureFabricatorRecipes.recipes(). It starts at 0 and only a click on a list
         * row changes it.
         */
        private int selected;

        protected CureFabricatorScreen(BlockPos pos) {
            super(Component.m_237113_("Cure Fabricator"));
            this.pos = pos;
        }

        @Override
        protected void m_7856_() {
            playUi(ModSounds.BOOK_OPEN.get());
        }

        @Override
        public void m_7379_() {
            playUi(ModSounds.BOOK_CLOSE.get());
            super.m_7379_();
        }

        @Override
        public boolean m_7043_() {
            return false;
        }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            m_280273_(graphics);
            // Same fit-to-window scaling as the other panels; m_6375_ below repeats it for hit
            // testing.
            float scale = Math.min(1.0F, Math.min((this.f_96543_ - 24.0F) / PANEL_WIDTH, (this.f_96544_ - 24.0F) / PANEL_HEIGHT));
            int scaledWidth = (int) (PANEL_WIDTH * scale);
            int scaledHeight = (int) (PANEL_HEIGHT * scale);
            int x = (this.f_96543_ - scaledWidth) / 2;
            int y = (this.f_96544_ - scaledHeight) / 2;
            int drawX = (int) (x / scale);
            int drawY = (int) (y / scale);
            graphics.m_280509_(x - 8, y - 8, x + scaledWidth + 8, y + scaledHeight + 8, 0xF0100505);
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_85841_(scale, scale, 1.0F);
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            graphics.m_280163_(GUI, drawX, drawY, 0, 0, PANEL_WIDTH, PANEL_HEIGHT, PANEL_WIDTH, PANEL_HEIGHT);
            // The list, the selected recipe and the animated core all draw in panel units inside
            // the scaled pose.
            renderRecipeList(graphics, drawX, drawY);
            renderSelectedRecipe(graphics, drawX, drawY);
            renderAnimatedCore(graphics, drawX, drawY);

            graphics.m_280168_().m_85849_();
            super.m_88315_(graphics, mouseX, mouseY, partialTick);
        }

        private void renderRecipeList(GuiGraphics graphics, int x, int y) {
            List<CureFabricatorRecipes.FabricatorRecipe> recipes = CureFabricatorRecipes.recipes();
            for (int i = 0; i < recipes.size(); i++) {
                // Rows are 20 units apart starting at 58, so row 2 sits at y + 98; the click
                // handler uses the same spacing.
                int rowY = y + 58 + i * 20;
                // The selected row is drawn in the lighter colour.
                int color = i == selected ? 0xFFFFD8A6 : 0xFFC49269;
                graphics.m_280056_(this.f_96547_, recipes.get(i).label(), x + 36, rowY, color, false);
            }
        }

        private void renderSelectedRecipe(GuiGraphics graphics, int x, int y) {
            List<CureFabricatorRecipes.FabricatorRecipe> recipes = CureFabricatorRecipes.recipes();
            if (recipes.isEmpty()) {
                return;
            }
            // Clamped so an index past the end of the list still shows a recipe. With three
            // recipes, selected 5 shows recipe 2.
            CureFabricatorRecipes.FabricatorRecipe recipe = recipes.get(Math.max(0, Math.min(selected, recipes.size() - 1)));
            graphics.m_280056_(this.f_96547_, recipe.label(), x + 258, y + 50, 0xFFFFD8A6, false);
            // The result icon sits on the right; result() is resolved on every frame.
            graphics.m_280480_(new ItemStack(recipe.result().get()), x + 430, y + 138);
            // Costs are laid out in a grid three columns wide
            int slot = 0;
            for (CureFabricatorRecipes.Cost cost : recipe.costs()) {
                // Slot n maps to column n % 3 and row n / 3. The fifth cost (slot 4) lands in
                // column 1, row 1, at x + 300, y + 134.
                int sx = x + 252 + (slot % 3) * 48;
                int sy = y + 92 + (slot / 3) * 42;
                graphics.m_280480_(new ItemStack(cost.item()), sx, sy);
                // The count label starts just right of the 16-pixel icon.
                graphics.m_280056_(this.f_96547_, "x" + cost.count(), sx + 18, sy + 9, 0xFFEED1B0, false);
                slot++;
            }
            // Only a label; its click area is checked in m_6375_.
            graphics.m_280056_(this.f_96547_, "FABRICATE", x + 378, y + 243, 0xFFFFE3B8, false);
        }

        private void renderAnimatedCore(GuiGraphics graphics, int x, int y) {
            // Pulse runs from 0 to 48 as sin(gameTime × 0.18) swings between -1 and 1. With no
            // level loaded the time is 0, which gives 24. Game time advances per tick and
            // partialTick is unused, so the motion moves in tick steps.
            int pulse = (int) ((Math.sin((this.f_96541_.f_91073_ == null ? 0L : this.f_96541_.f_91073_.m_46467_()) * 0.18D) + 1.0D) * 24.0D);
            // A dark track from 404 to 438, then a red fill as wide as the pulse, then a small bar
            // that slides right by pulse / 2, at most 24 units.
            graphics.m_280509_(x + 404, y + 91, x + 438, y + 96, 0xFF3B0E0B);
            graphics.m_280509_(x + 404, y + 91, x + 404 + pulse, y + 96, 0xFFB10F14);
            graphics.m_280509_(x + 292 + pulse / 2, y + 218, x + 306 + pulse / 2, y + 222, 0xFFE34825);
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            float scale = Math.min(1.0F, Math.min((this.f_96543_ - 24.0F) / PANEL_WIDTH, (this.f_96544_ - 24.0F) / PANEL_HEIGHT));
            int scaledWidth = (int) (PANEL_WIDTH * scale);
            int scaledHeight = (int) (PANEL_HEIGHT * scale);
            int x = (this.f_96543_ - scaledWidth) / 2;
            int y = (this.f_96544_ - scaledHeight) / 2;
            double localX = (mouseX - x) / scale;
            double localY = (mouseY - y) / scale;
            // Recipe list rows
            if (localX >= 30 && localX <= 205 && localY >= 54 && localY < 58 + CureFabricatorRecipes.recipes().size() * 20) {
                // Row index is the offset below 58 in 20-unit bands. The hit area starts at 54,
                // and for 54 ≤ localY < 58 the small negative quotient truncates toward zero, so
                // those four units also pick row 0.
                int row = (int) ((localY - 58) / 20);
                if (row >= 0 && row < CureFabricatorRecipes.recipes().size()) {
                    selected = row;
                    playUi(ModSounds.FABRICATOR_SELECT.get());
                    return true;
                }
            }
            // Fabricate button
            if (localX >= 362 && localX <= 472 && localY >= 232 && localY <= 270) {
                // The recipe's target, not its list index, is sent to the server together with the
                // block position.
                CureTarget target = CureFabricatorRecipes.recipes().get(selected).target();
                ModNetwork.CHANNEL.sendToServer(new FabricateCurePacket(pos, target));
                // The craft sound plays right after sending, without waiting for any reply from
                // the server.
                playUi(ModSounds.FABRICATOR_CRAFT.get());
                return true;
            }
            return super.m_6375_(mouseX, mouseY, button);
        }
    }
}
