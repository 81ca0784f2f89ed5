package app.main.ui.personal.task;

/** Held by LGPDetailActivity; it does no work of its own. */
public class CoinDetailRepository {
}
