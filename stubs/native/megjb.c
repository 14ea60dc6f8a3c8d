/* Stand-in for libmegjb, the MM billing SDK's native library, which can't be had here.
   CmgameApplication loads it by name; it exports nothing. */
