package app.event;

public interface EventListener {

    void onEvent2(Object o);

}
