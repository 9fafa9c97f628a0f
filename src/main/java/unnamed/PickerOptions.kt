package unnamed

/** An option of a chooser; [DeliverValueAction] 0 hands its [value] to the chooser's callback. */
class ListOption(@JvmField val value: String)

/** An entry of a menu; [DeliverValueAction] 1 hands its [value] to the menu's callback. */
class MenuEntry(@JvmField val value: String)
