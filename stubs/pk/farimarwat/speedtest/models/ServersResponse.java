// Stand-in for the pk.farimarwat.speedtest library (not available): the provider and the server list.
package pk.farimarwat.speedtest.models;

import java.util.List;

public class ServersResponse {
    private final STProvider provider;
    private final List<STServer> servers;

    public ServersResponse(STProvider provider, List<STServer> servers) {
        this.provider = provider;
        this.servers = servers;
    }

    public STProvider getProvider() {
        return provider;
    }

    public List<STServer> getServers() {
        return servers;
    }
}
