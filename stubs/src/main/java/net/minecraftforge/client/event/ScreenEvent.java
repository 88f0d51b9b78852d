// Stand-in for Forge's ScreenEvent, not Forge: mouse input on an open screen.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
    public static class MouseScrolled {
        public static class Pre extends ScreenEvent {
            private final double scrollDelta;

            public Pre(double scrollDelta) { this.scrollDelta = scrollDelta; }

            public double getScrollDelta() { return scrollDelta; }
        }
    }

    public static class MouseButtonPressed {
        public static class Pre extends ScreenEvent {
        }
    }
}
