package app.assistant;

/**
 * Adapts ChatBubble to a two-argument callback so the composer can call it again with the stored
 * arguments.
 */
public final class ContentWrapper implements N2.n_2 {
    public final ChatMessage bubble;
    public final N2.k_2 onAction;
    public final boolean generating;
    public final int changed;

    public ContentWrapper(ChatMessage bubble, N2.k_2 onAction, boolean generating, int changed) {
        this.bubble = bubble;
        this.onAction = onAction;
        this.generating = generating;
        this.changed = changed;
    }

     @Override
     public final Object invoke(Object o, Object o1) {
         M.p_2 composer = (M.p_2) o;
         ((Integer) o1).intValue();
         // Bit 0 is always set on changed before it goes to M.d_2.U, whatever the caller stored.
         int flags = M.d_2.U(this.changed | 1);
         N2.k_2 onAction = this.onAction;
         boolean generating = this.generating;
         AssistantScreenKt.ChatBubble(bubble, onAction, generating, composer, flags);
         return z2.z_2.a;
     }
}
