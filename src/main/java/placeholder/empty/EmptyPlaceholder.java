package placeholder.empty;

/** Empty placeholder class. */
public final class EmptyPlaceholder {}
