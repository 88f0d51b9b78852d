// The stand-in game, not Minecraft or Forge: it loads one mod as Forge does, and a player plays it from commands.
package stubs;

import com.mojang.blaze3d.platform.Window;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class Game {
    /** Blocks that a sprinting player covers in a tick. */
    static final double SPRINT_SPEED = 0.5;
    private static final Map<String, Item> ITEMS = new HashMap<>();
    private static final Map<String, ResourceKey<Level>> DIMENSIONS = Map.of("nether", Level.f_46429_, "end", Level.f_46430_, "overworld", new ResourceKey<>("overworld"));

    static {
        for (Item item : List.of(Items.f_42110_, Items.f_42616_, Items.f_42415_, Items.f_41959_, Items.f_42418_, Items.f_42419_, Items.f_42791_, Items.f_42475_,
                new Item("dirt"), new TieredItem("iron_sword", Tiers.IRON, 250), new TieredItem("diamond_sword", Tiers.DIAMOND, 1561),
                new TieredItem("netherite_pickaxe", Tiers.NETHERITE, 2031), new ArmorItem("diamond_chestplate", ArmorMaterials.DIAMOND, 528))) {
            ITEMS.put(item.toString(), item);
        }
    }

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final PrintStream out = new PrintStream(printed, true);
    private final Level level = new Level(false, out);
    private final Player player = new Player(level);
    /** The client's copy of the player, which ticks beside the server's as in a single-player world. */
    private final Player localPlayer = new Player(new Level(true, out));
    /** Both sides' players, in the order that they tick. */
    private final List<Player> sides = List.of(player, localPlayer);
    private final Window window = new Window(427, 240);
    private final List<Method> listeners = new ArrayList<>();
    private boolean screenOpen;

    /** Loads the mod from its jar or classes folder, in a class loader of its own, as Forge does. */
    public Game(Path mod) throws IOException, ReflectiveOperationException {
        new Minecraft(localPlayer.m_9236_(), localPlayer);
        Path root = Files.isDirectory(mod) ? mod : FileSystems.newFileSystem(mod).getPath("/");
        Path toml = root.resolve("META-INF/mods.toml");
        if (!Files.exists(toml)) throw new IllegalArgumentException(mod + " has no META-INF/mods.toml");
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]*)\"").matcher(Files.readString(toml));
        if (!modId.find()) throw new IllegalArgumentException(toml + " names no modId");
        String id = modId.group(1);
        ClassLoader loader = new URLClassLoader(new URL[] {mod.toUri().toURL()}, Game.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) return loaded;
                    try {
                        return findClass(name);
                    } catch (ClassNotFoundException notInTheMod) {
                        return super.loadClass(name, resolve);
                    }
                }
            }
        };
        boolean constructed = false;
        List<Path> classes;
        try (Stream<Path> files = Files.walk(root)) {
            classes = files.filter(file -> file.toString().endsWith(".class")).toList();
        }
        for (Path file : classes) {
            String name = root.relativize(file).toString().replaceAll("\\.class$", "").replace('/', '.');
            Class<?> type = Class.forName(name, false, loader);
            Mod main = type.getAnnotation(Mod.class);
            if (main != null && main.value().equals(id)) {
                type.getDeclaredConstructor().newInstance();
                constructed = true;
            }
            // Forge registers a subscriber only when the running side is among its value() and
            // only on the bus it names; here bus and value are ignored, so a class marked for one
            // side also gets the events posted for the other side's player.
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !subscriber.modid().equals(id)) continue;
            for (Method method : type.getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) listeners.add(method);
            }
        }
        if (!constructed) throw new IllegalArgumentException(mod + " has no class annotated @Mod(\"" + id + "\")");
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("usage: java -jar stubs.jar <mod jar or classes folder>");
            System.exit(1);
        }
        Game game = null;
        try {
            game = new Game(Path.of(args[0]));
        } catch (Exception refused) {
            System.err.println("refused: " + refused);
            System.exit(1);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) System.out.print(game.play(line));
    }

    /** Plays the commands, one a line, and returns what the game printed meanwhile. */
    public String play(String commands) {
        printed.reset();
        for (String line : commands.split("\n")) {
            try {
                command(line.trim().split("\\s+"));
            } catch (IllegalArgumentException | IndexOutOfBoundsException badLine) {
                out.println("can't do '" + line.trim() + "': " + badLine.getMessage());
            }
        }
        return printed.toString();
    }

    private void command(String[] words) {
        switch (words[0]) {
            case "" -> { }
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) tick(0);
            }
            case "sprint" -> {
                for (Player side : sides) side.setSprinting(true);
                for (double left = Double.parseDouble(words[1]); left > 0; left -= SPRINT_SPEED) tick(Math.min(SPRINT_SPEED, left));
                for (Player side : sides) side.setSprinting(false);
            }
            case "jump" -> {
                player.m_20334_(0, 0.42, 0);
                post(new LivingEvent.LivingJumpEvent(player));
                out.println(player.m_20184_().y > 0 ? "jump: went up" : "jump: cancelled");
            }
            case "toss" -> {
                ItemEntity tossed = new ItemEntity(level, player.m_20185_(), player.m_20186_(), player.m_20189_(), stack(words, 1));
                level.ground.add(tossed);
                post(new ItemTossEvent(tossed, player));
                out.println(tossed.onGround() ? "on the ground: " + tossed.m_32055_() : "the tossed item vanished");
            }
            case "put" -> {
                ItemStack stack = stack(words, 2);
                if (words[1].equals("off")) player.offhand = stack;
                else if (words[1].startsWith("a")) player.m_150109_().f_35975_.set(Integer.parseInt(words[1].substring(1)), stack);
                else player.m_150109_().f_35974_.set(Integer.parseInt(words[1]), stack);
            }
            case "travel" -> {
                ResourceKey<Level> dimension = DIMENSIONS.get(words[1]);
                if (dimension == null) throw new IllegalArgumentException("no such dimension");
                Event travel = new EntityTravelToDimensionEvent(player, dimension);
                post(travel);
                out.println("travel to " + dimension + (travel.isCanceled() ? ": cancelled" : ": done"));
            }
            case "t" -> screenOpen = true;
            case "esc" -> screenOpen = false;
            case "click" -> onScreen(new ScreenEvent.MouseButtonPressed.Pre());
            case "scroll" -> onScreen(new ScreenEvent.MouseScrolled.Pre(Double.parseDouble(words[1])));
            case "hud" -> post(new RenderGuiEvent.Post(window, new GuiGraphics(out)));
            case "inv" -> {
                List<ItemStack> main = player.m_150109_().f_35974_, armour = player.m_150109_().f_35975_;
                for (int i = 0; i < main.size(); i++) show("slot " + i, main.get(i));
                for (int i = 0; i < armour.size(); i++) show("armour a" + i, armour.get(i));
                show("offhand", player.m_21206_());
                for (ItemEntity item : level.ground) if (item.onGround()) out.println("ground: " + item.m_32055_());
            }
            case "status" -> {
                out.printf("at %.1f %.1f %.1f, sprinting %b%n", player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_20142_());
                for (MobEffectInstance effect : player.effects()) out.println(effect.effect + " " + (effect.amplifier + 1) + ", " + effect.m_19557_() + " ticks left");
            }
            default -> throw new IllegalArgumentException("unknown command");
        }
    }

    /**
     * One game tick on the server and then on the client: the tick's start is saved, a sprinting
     * player moves dx east, and effects count down.
     */
    private void tick(double dx) {
        for (Player side : sides) {
            post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, side));
            side.f_19854_ = side.m_20185_();
            side.f_19856_ = side.m_20189_();
            if (side.m_20142_()) side.setPos(side.m_20185_() + dx, side.m_20186_(), side.m_20189_());
            side.tickEffects();
            post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, side));
        }
    }

    private void onScreen(ScreenEvent event) {
        if (screenOpen) post(event);
        else out.println("no screen is open (t opens the chat)");
    }

    private void show(String slot, ItemStack stack) {
        if (!stack.m_41619_()) out.println(slot + ": " + stack);
    }

    private static ItemStack stack(String[] words, int at) {
        Item item = ITEMS.get(words[at]);
        if (item == null) throw new IllegalArgumentException("unknown item " + words[at]);
        return new ItemStack(item, words.length > at + 1 ? Integer.parseInt(words[at + 1]) : 1);
    }

    /** Hands the event to every listener of its type, as Forge's event bus does. */
    private void post(Event event) {
        // Listeners run in the order their classes were walked, with no priorities, and they still
        // receive an event after an earlier listener cancels it; Forge's bus sorts listeners by
        // priority and skips a cancelled event for any listener that does not set receiveCanceled.
        for (Method listener : listeners) {
            if (!listener.getParameterTypes()[0].isInstance(event)) continue;
            try {
                listener.invoke(null, event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("the mod failed on " + event.getClass().getSimpleName(), e);
            }
        }
    }
}
