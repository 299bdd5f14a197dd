// Stand-in host: the console, the one short example that does the host's part. It loads the mod,
// starts at the title screen and runs one host action per line of standard input; it holds no mod logic.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public final class Console {
    private MinecraftServer server;
    private ServerPlayer player;

    public Console() {
        System.out.println(ModLoader.load());
        Items.bootstrap();
        Blocks.bootstrap();
        Minecraft.m_91087_();
    }

    public static void main(String[] args) throws Exception {
        Report.echo(true);
        Console console = new Console();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                console.run(line.trim());
            } catch (RuntimeException e) {
                Report.line("[host error] " + e);
            }
        }
    }

    public ServerPlayer player() {
        return player;
    }

    public ServerLevel level() {
        return server.overworld();
    }

    /** Runs one host action and returns what the player saw and heard. */
    public List<String> run(String line) {
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "" -> { }
            case "join" -> join(a.length > 1 ? a[1] : "Player");
            case "respawn" -> respawn();
            case "relog" -> relog();
            case "save" -> save();
            case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
            case "hold" -> player.m_150109_().f_35977_ = Integer.parseInt(a[1]);
            case "use" -> use(a);
            case "attack" -> attack(entity(a[1]));
            case "mine" -> mine(pos(a, 1));
            case "jump" -> player.m_6135_();
            case "sneak" -> player.m_20260_(a[1].equals("on"));
            case "sprint" -> player.m_6858_(a[1].equals("on"));
            case "look" -> look(a);
            case "click" -> Minecraft.m_91087_().click(Double.parseDouble(a[1]), Double.parseDouble(a[2]));
            case "key" -> Minecraft.m_91087_().key(Integer.parseInt(a[1]));
            case "quickmove" -> Minecraft.m_91087_().quickMove(Integer.parseInt(a[1]));
            case "show" -> Minecraft.m_91087_().frame();
            case "entities" -> level().entities().forEach(e -> Report.line("[entity] " + e.m_19879_() + " "
                    + ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()) + " at " + e.m_20183_()
                    + (e instanceof LivingEntity l ? " health " + l.m_21223_() : "")
                    + (e.m_7770_() != null ? " named " + e.m_7770_().getString() : "")));
            case "inv" -> {
                for (int slot = 0; slot < 41; slot++) {
                    ItemStack stack = player.m_150109_().m_8020_(slot);
                    if (!stack.m_41619_()) {
                        Report.line("[inv] " + slot + ": " + stack.describe());
                    }
                }
            }
            case "blocks" -> blocks(pos(a, 1), pos(a, 4));
            case "tab" -> ForgeRegistries.CREATIVE_MODE_TABS.getValues().forEach(tab -> {
                Report.line("[tab] " + tab.m_40786_().getString());
                tab.m_261235_().forEach(stack -> Report.line("[tab] " + stack.describe()));
            });
            default -> {
                if (line.startsWith("/")) {
                    command(line.substring(1), line.substring(1).split("\\s+"));
                } else {
                    Report.line("[host error] unknown action: " + line);
                }
            }
        }
        return Report.drain();
    }

    private void join(String name) {
        server = new MinecraftServer();
        Report.line("[host] commands: " + server.m_129892_().m_82094_().getRoot().getChildren().stream().map(node -> node.getName()).toList());
        player = new ServerPlayer(server, server.overworld(),
                new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name));
        player.m_7678_(0.5, 64.0, 0.5, 0.0F, 0.0F);
        server.login(player);
        Minecraft.m_91087_().joinWorld(server.overworld(), player);
    }

    /**
     * As the host respawns: the old player leaves, the new one (keeping the inventory unless the
     * old one died) is cloned from it and enters the level; there is no login.
     */
    private void respawn() {
        ServerPlayer old = replace(Entity.RemovalReason.DISCARDED);
        // The new player always stands at 0.5, 64, 0.5 with yaw and pitch 0, not at a bed or the
        // world spawn as in the game.
        player.m_7678_(0.5, 64.0, 0.5, 0.0F, 0.0F);
        boolean died = old.m_21224_();
        // Inventory is never kept after a death here, whereas the game also keeps it when the
        // keepInventory game rule is on.
        if (!died) {
            keepInventory(old);
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, died));
        level().m_7967_(player);
        server.m_6846_().add(player);
        Minecraft.m_91087_().joinWorld(level(), player);
    }

    /** As a player who quits and joins again: saved with its inventory, loaded into one that logs in. */
    private void relog() {
        ServerPlayer old = replace(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        player.m_20258_(old.m_20240_(new CompoundTag()));
        keepInventory(old);
        server.login(player);
        Minecraft.m_91087_().joinWorld(level(), player);
    }

    private void keepInventory(ServerPlayer old) {
        for (int slot = 0; slot < old.m_150109_().m_6643_(); slot++) {
            player.m_150109_().m_6836_(slot, old.m_150109_().m_8020_(slot));
        }
    }

    /** The player leaves the player list and the level; a new one with its profile takes its place. */
    private ServerPlayer replace(Entity.RemovalReason reason) {
        ServerPlayer old = player;
        server.m_6846_().remove(old);
        old.m_142687_(reason);
        player = new ServerPlayer(server, level(), old.m_36316_());
        return old;
    }

    /** As a restart would: world data and every entity but the player go through their tags. */
    private void save() {
        level().m_8895_().reload();
        for (Entity entity : new ArrayList<>(level().entities())) {
            if (entity instanceof Player || entity.isRemoved()) {
                continue;
            }
            CompoundTag tag = entity.m_20240_(new CompoundTag());
            entity.m_146870_();
            Entity copy = entity.m_6095_().m_20615_(level());
            copy.m_20258_(tag);
            level().m_7967_(copy);
        }
        Report.line("[save] world data and entities reloaded");
    }

    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            if (server != null && !Minecraft.m_91087_().isPaused()) {
                server.tickServer();
            }
            Minecraft.m_91087_().clientTick();
        }
    }

    /** Item and block use run on both sides, client first; entity use runs on the server. */
    private void use(String[] a) {
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91074_.syncFromServer();
        if (a.length == 1) {
            mc.f_91074_.useItem(mc.f_91073_, InteractionHand.MAIN_HAND);
            player.useItem(level(), InteractionHand.MAIN_HAND);
        } else if (a.length == 2) {
            entity(a[1]).m_6096_(player, InteractionHand.MAIN_HAND);
        } else {
            BlockPos pos = pos(a, 1);
            // Whether a listener cancels RightClickBlock is not read, so the block use below runs
            // anyway, unlike Forge, where a cancelled event stops it; the event is also posted
            // only once, for the server player.
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos));
            useBlock(mc.f_91073_, mc.f_91074_, pos);
            useBlock(level(), player, pos);
        }
    }

    private static void useBlock(Level level, Player user, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        state.m_60734_().m_6227_(state, level, pos, user, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), pos));
    }

    private void attack(Entity target) {
        player.m_6674_(InteractionHand.MAIN_HAND);
        // Damage is the attack-damage attribute as it stands, without cooldown, critical hit or
        // enchantment bonus, and no AttackEntityEvent is posted as Forge's player attack would.
        target.m_6469_(player.m_269291_().playerAttack(player), (float) player.m_21133_(Attributes.f_22281_));
    }

    private void mine(BlockPos pos) {
        // Cancelling LeftClickBlock does not stop the break here, and no BlockEvent.BreakEvent is
        // posted before it as Forge does, so listeners on that event never run.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos));
        level().m_46961_(pos, true);
    }

    private void look(String[] a) {
        if (a.length == 2) {
            Vec3 to = entity(a[1]).m_146892_().m_82546_(player.m_146892_());
            player.m_146922_((float) Math.toDegrees(Math.atan2(-to.f_82479_, to.f_82481_)));
            player.m_146926_((float) -Math.toDegrees(Math.atan2(to.f_82480_, Math.sqrt(to.f_82479_ * to.f_82479_ + to.f_82481_ * to.f_82481_))));
        } else {
            player.m_146922_(Float.parseFloat(a[1]));
            player.m_146926_(Float.parseFloat(a[2]));
        }
    }

    private void blocks(BlockPos from, BlockPos to) {
        BlockPos.m_121990_(from, to).forEach(pos -> {
            BlockState state = level().m_8055_(pos);
            if (!state.m_60795_()) {
                Report.line("[block] " + pos + " " + state);
            }
        });
    }

    /** The host's own commands; everything else goes to the command dispatcher. */
    private void command(String line, String[] a) {
        switch (a[0]) {
            case "summon" -> {
                EntityType<?> type = known(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(a[1])), a[1]);
                Entity entity = type.m_20615_(level());
                Vec3 at = a.length > 4 ? new Vec3(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4])) : player.m_20182_();
                entity.m_7678_(at.f_82479_, at.f_82480_, at.f_82481_, 0.0F, 0.0F);
                if (entity instanceof Mob mob) {
                    mob.m_6518_(level(), level().m_6436_(entity.m_20183_()), MobSpawnType.COMMAND, null, null);
                }
                level().m_7967_(entity);
                Report.line("[feedback] Summoned new " + a[1] + " (id " + entity.m_19879_() + ")");
            }
            case "give" -> {
                Item item = known(ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[1])), a[1]);
                player.m_150109_().m_36054_(new ItemStack(item, a.length > 2 ? Integer.parseInt(a[2]) : 1));
                Report.line("[feedback] Gave " + a[1]);
            }
            case "setblock" -> {
                Block block = known(ForgeRegistries.BLOCKS.getValue(new ResourceLocation(a[4])), a[4]);
                level().m_7731_(pos(a, 1), block.m_49966_(), 3);
                Report.line("[feedback] Changed the block at " + pos(a, 1));
            }
            case "kill" -> entity(a[1]).m_6074_();
            case "time" -> level().setDayTime(Long.parseLong(a[2]));
            case "tp" -> player.m_6021_(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
            default -> server.m_129892_().run(CommandSourceStack.forPlayer(player), line);
        }
    }

    private static <T> T known(T value, String id) {
        if (value == null) {
            throw new IllegalArgumentException("unknown id " + id + " (the stand-in holds only what the mod names)");
        }
        return value;
    }

    private Entity entity(String id) {
        return level().m_6815_(Integer.parseInt(id));
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }
}
