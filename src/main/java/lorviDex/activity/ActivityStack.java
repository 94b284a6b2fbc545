/*
 * Keeps the history of activity ids used for back navigation. push applies the incoming activity's
 * flag bits, plus the back bit of the previous push, before recording the id. pop and popPrevious
 * turn ids back into activities through the frame loop, and both fall back to id 1 when there is
 * nothing to return.
 */
package lorviDex.activity;

import lorviDex.runtime.FrameLoop;

import java.util.ArrayList;
import java.util.Stack;

public final class ActivityStack
{
    private static final int FLAG_BACK = 1;
    private static final int FLAG_REPLACE = 1 << 1;
    private static final int FLAG_DONE = 1 << 2;
    private static final int FLAG_CUT = 1 << 3;
    private final FrameLoop context;
    /**
     * Public so the navigator's restore can replace its contents directly.
     */
    public final Stack<Integer> stack = new Stack<>();
    /**
     * Flags of the previous push. Both pops reset it, so a back bit only affects the push that
     * follows directly.
     */
    private int lastFlags;
    /**
     * Stack key of the previous push; it starts at 0.
     */
    private int lastId;

    public ActivityStack(FrameLoop context)
    {
        this.context = context;
    }

    public final ArrayList<Integer> getIds()
    {
        return new ArrayList<>(stack);
    }

    public final boolean hasBack()
    {
        return stack.size() > 1;
    }

    public final void push(Activity2 activity)
    {
        // The first push always clears, so it becomes the root of the history.
        if (stack.size() == 0) activity.flags |= FLAG_DONE;
        int newId = activity.getStackKey();
        // Example: two consecutive pushes with stack key 7 make the second push's flags exactly
        // the replace bit, dropping its other bits, so its id takes the first one's place.
        if (lastId != -1 && lastId == newId)
        {
            activity.flags = FLAG_REPLACE;
        }
        lastId = newId;
        int flags = activity.flags;
        // The previous back bit pops before the new flags apply, so with the replace bit as well,
        // two entries are removed.
        if (hasFlag(lastFlags, FLAG_BACK))
        {
            stack.pop();
        }
        if (hasFlag(flags, FLAG_REPLACE))
        {
            stack.pop();
        } else if (hasFlag(flags, FLAG_DONE))
        {
            stack.clear();
        } else if (hasFlag(flags, FLAG_CUT))
        {
            // Example: stack [1, 4, 9, 12] and a cut push of id 9 give cutAt 2. Entries 9 and 12
            // are removed, and pushing 9 leaves [1, 4, 9]. An id that is not found leaves the
            // stack unchanged.
            int cutAt = -1;
            for (int i = 0; i < stack.size(); i++)
            {
                if (activity.id == stack.get(i))
                {
                    cutAt = i;
                    break;
                }
            }
            if (cutAt == -1)
            {
                new StringBuilder("Id of activity not found in stack: ").append(activity.id).append(" - stack not cleaned");
            } else
            {
                while (cutAt < stack.size())
                {
                    stack.remove(stack.size() - 1);
                }
            }
        }
        new StringBuilder("New stack item: ").append(activity.id);
        stack.push(activity.id);
        lastFlags = flags;
        new StringBuilder("Current stack: ").append(describe(stack));
    }

    /**
     * Removes the top id and returns its activity. On an empty stack it returns activity 1 and
     * leaves the stack as it is.
     */
    public final Activity2 pop()
    {
        if (stack.size() > 0)
        {
            lastFlags = 0;
            return context.lookupComponent(stack.pop());
        }
        return context.lookupComponent(1);
    }

    /**
     * Discards the current top, then pops the entry below it, which the navigator pushes again
     * when it switches to it. With fewer than two entries it returns activity 1 untouched.
     */
    public final Activity2 popPrevious()
    {
        if (hasBack())
        {
            stack.pop();
            lastFlags = 0;
            return pop();
        }
        return context.lookupComponent(1);
    }

    /**
     * Example: a stack holding 1 then 4 gives "1, 4, " with a trailing separator.
     */
    public static String describe(Stack<Integer> stack)
    {
        StringBuilder builder = new StringBuilder();
        for (Integer i : stack)
        {
            builder.append(i).append(", ");
        }
        return builder.toString();
    }

    private static boolean hasFlag(int flags, int flag)
    {
        // True only when every bit of flag is set in flags.
        return (flags & flag) == flag;
    }
}
