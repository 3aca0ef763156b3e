// Example host: a 1.20.4 server with the plugin jar named first; a player joins and types each further argument.
import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;

public class Example {

    public static void main(String[] args) throws Exception {
        Server server = new Server("1.20.4-R0.1-SNAPSHOT");
        Bukkit.setServer(server);
        server.getPluginManager().enablePlugin(server.getPluginManager().loadPlugin(new File(args[0])));
        server.getScheduler().performTicks(10);
        Player player = new Player("Steve");
        server.join(player);
        System.out.println("Commands sent to Steve: " + player.getSentCommands());
        List<String> messages = player.getMessages();
        for (String command : Arrays.copyOfRange(args, 1, args.length)) {
            int seen = messages.size();
            player.chat(command);
            System.out.println(command + " -> " + messages.subList(seen, messages.size()));
        }
    }
}
