// Stand-in for the host's net.minecraft.commands.CommandSourceStack: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

/** Who runs a command: entity, position, rotation, level, permission level; receives feedback. */
public class CommandSourceStack {
    private final Entity entity;
    private final Vec3 position;
    private final Vec2 rotation;
    private final ServerLevel level;
    private final int permission;
    private final String name;
    private final MinecraftServer server;

    /** Plain constructor. */
    public CommandSourceStack(Entity entity, Vec3 position, Vec2 rotation, ServerLevel level, int permission,
            String name, MinecraftServer server) {
        this.entity = entity;
        this.position = position;
        this.rotation = rotation;
        this.level = level;
        this.permission = permission;
        this.name = name;
        this.server = server;
    }

    /** Plain: the source of a command typed by the (single-player, operator) player: permission 4. */
    public static CommandSourceStack forPlayer(ServerPlayer player) {
        return new CommandSourceStack(player, player.m_20182_(), new Vec2(player.m_146909_(), player.m_146908_()),
                (ServerLevel) player.m_9236_(), 4, player.m_7755_().getString(), player.f_8924_);
    }

    /** hasPermission */
    public boolean m_6761_(int level) {
        return permission >= level;
    }

    /** sendSuccess: the feedback goes to the source. */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        standin.Report.line("[feedback] " + message.get().getString());
    }

    /** sendFailure */
    public void m_81352_(Component message) {
        standin.Report.line("[error] " + message.getString());
    }

    /** getPosition */
    public Vec3 m_81371_() {
        return position;
    }

    /** getLevel */
    public ServerLevel m_81372_() {
        return level;
    }

    /** getEntity: null when no entity runs the command. */
    public Entity m_81373_() {
        return entity;
    }

    /** getRotation: x is pitch, y is yaw. */
    public Vec2 m_81376_() {
        return rotation;
    }

    /** Plain: the server. */
    public MinecraftServer getServer() {
        return server;
    }
}
